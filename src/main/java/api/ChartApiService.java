package api;

import com.lannoria.app.responseclass.DataGaliBidHistory;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Bid history and the monthly result chart.
 */
public interface ChartApiService {

    @FormUrlEncoded
    @POST("gali_bids.php")
    Call<DataGaliBidHistory> getBids(@Field("token") String token, @Field("date") String date, @Field("bet_type") String betType);

    @GET("chart.php")
    Call<ResponseBody> getChart(@Query("month") String month, @Query("year") String year);
}
