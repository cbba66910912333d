package app.network

import b9.f0_2
import com.example.myapplication.bean.ConfigBean
import com.example.myapplication.bean.VpsBean
import f5.p_2
import s9.a_2
import s9.o_2

/**
 * Every call takes a single annotated p_2 argument, resolved against the base URL built in
 * createService.
 */
interface ApiService {

    @o_2("/E9wby/J8lB2113")
    suspend fun fetchConfig(@a_2 json: p_2): ConfigBean

    @o_2("/mKp/1e4/drxf/d8DB2113")
    suspend fun postStats(@a_2 json: p_2): f0_2

    @o_2("/OpytW/5hVB2113")
    suspend fun postEvents(@a_2 json: p_2): f0_2

    @o_2("/bV/g/6gwB2113")
    suspend fun fetchVpsInfo(@a_2 json: p_2): VpsBean
}
