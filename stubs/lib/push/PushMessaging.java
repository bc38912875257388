// Stand-in for the push messaging service (a Google service that cannot be had here): it hands
// the app a registration token, made once per install and kept until the app data is cleared.
package push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class PushMessaging {
    public static String getToken(Context context) {
        SharedPreferences store = context.getSharedPreferences("push", Context.MODE_PRIVATE);
        String token = store.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            store.edit().putString("token", token).apply();
        }
        return token;
    }
}
