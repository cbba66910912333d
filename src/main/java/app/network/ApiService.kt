package app.network

import com.example.myapplication.bean.ConfigBean
import com.example.myapplication.bean.VpsBean
import com.google.gson.JsonObject
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Every call takes a single annotated JsonObject argument, resolved against the base URL built in
 * createService.
 */
interface ApiService {

    @POST("/E9wby/J8lB2113")
    suspend fun fetchConfig(@Body json: JsonObject): ConfigBean

    @POST("/mKp/1e4/drxf/d8DB2113")
    suspend fun postStats(@Body json: JsonObject): ResponseBody

    @POST("/OpytW/5hVB2113")
    suspend fun postEvents(@Body json: JsonObject): ResponseBody

    @POST("/bV/g/6gwB2113")
    suspend fun fetchVpsInfo(@Body json: JsonObject): VpsBean
}
