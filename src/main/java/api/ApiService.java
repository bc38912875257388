package api;

import com.google.gson.JsonObject;
import com.lannoria.app.responseclass.DataLogIN;
import com.lannoria.app.responseclass.DataMain;
import com.lannoria.app.responseclass.DataStarlineWin;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The betting API. Every call is a form POST; token is the stored "SignInToken".
 */
public interface ApiService {

    @FormUrlEncoded
    @POST("send_otp.php")
    Call<DataMain> sendOtp(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("verify_user.php")
    Call<DataMain> verifyUser(@Field("mobile") String mobile, @Field("pin") String pin);

    @FormUrlEncoded
    @POST("verify_otp.php")
    Call<DataMain> verifyOtp(@Field("mobile") String mobile, @Field("otp") String otp);

    @FormUrlEncoded
    @POST("user_status.php")
    Call<DataMain> checkUserStatus(@Field("token") String token);

    @FormUrlEncoded
    @POST("change_pin.php")
    Call<DataMain> changePin(@Field("token") String token, @Field("mobile") String mobile, @Field("pin") String pin);

    @FormUrlEncoded
    @POST("user_info.php")
    Call<DataLogIN> GetUserInfo(@Field("token") String token, @Field("fields") String fields);

    @FormUrlEncoded
    @POST("update_profile.php")
    Call<DataMain> UpgrdeUserInfo(@Field("token") String token, @Field("email") String email, @Field("name") String name);

    @FormUrlEncoded
    @POST("update_paytm.php")
    Call<DataMain> UpgrdePytm(@Field("token") String token, @Field("upi_id") String upiId);

    @FormUrlEncoded
    @POST("update_phonepe.php")
    Call<DataMain> UpgradePhnePe(@Field("token") String token, @Field("upi_id") String upiId);

    @FormUrlEncoded
    @POST("update_gpay.php")
    Call<DataMain> upgradeGpay(@Field("token") String token, @Field("upi_id") String upiId);

    @FormUrlEncoded
    @POST("settings.php")
    Call<JsonObject> getSettings(@Field("token") String token);

    @FormUrlEncoded
    @POST("wallet.php")
    Call<JsonObject> getWallet(@Field("token") String token);

    @FormUrlEncoded
    @POST("games.php")
    Call<DataStarlineWin> getGames(@Field("token") String token);

    @FormUrlEncoded
    @POST("notifications.php")
    Call<DataStarlineWin> getNotifications(@Field("token") String token);

    @FormUrlEncoded
    @POST("push_token.php")
    Call<DataMain> updatePushToken(@Field("token") String token, @Field("push_token") String pushToken);

    @FormUrlEncoded
    @POST("add_coins.php")
    Call<JsonObject> createOrder(@Field("token") String token, @Field("amount") String amount);

    @FormUrlEncoded
    @POST("withdraw.php")
    Call<DataMain> withdraw(@Field("token") String token, @Field("amount") String amount, @Field("method") String method,
                            @Field("bank_name") String bankName, @Field("qr_value") String qrValue,
                            @Field("account_holder_name") String accountHolderName, @Field("ifsc_code") String ifsc,
                            @Field("bank_account_no") String accountNo, @Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("place_bid.php")
    Call<DataMain> placeBid(@Field("token") String token, @Field("game_id") String gameId, @Field("bids") String bids);

    @FormUrlEncoded
    @POST("desawar_place_bid.php")
    Call<DataMain> desawarPlaceBid(@Field("token") String token, @Field("game_id") String gameId, @Field("bids") String bids);

    @FormUrlEncoded
    @POST("starline_place_bid.php")
    Call<DataMain> starlinePlaceBid(@Field("token") String token, @Field("bids") String bids);

    @FormUrlEncoded
    @POST("win_history.php")
    Call<DataStarlineWin> HistoryOfWins(@Field("token") String token, @Field("from") String from, @Field("till") String till);

    @FormUrlEncoded
    @POST("bid_history.php")
    Call<DataStarlineWin> HistoryOfBids(@Field("token") String token, @Field("from") String from, @Field("till") String till);

    @FormUrlEncoded
    @POST("starline_bids.php")
    Call<DataStarlineWin> HistorySLBids(@Field("token") String token, @Field("from") String from, @Field("till") String till);

    @FormUrlEncoded
    @POST("starline_bid_history.php")
    Call<DataStarlineWin> starLineBidHistory(@Field("token") String token, @Field("from") String from, @Field("till") String till);

    @FormUrlEncoded
    @POST("desawar_bids.php")
    Call<DataStarlineWin> deasawarBidHistory(@Field("token") String token, @Field("from") String from, @Field("till") String till);

    @FormUrlEncoded
    @POST("desawar_wins.php")
    Call<DataStarlineWin> desawarWinHistory(@Field("token") String token, @Field("from") String from, @Field("till") String till);
}
