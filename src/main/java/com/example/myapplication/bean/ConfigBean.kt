/*
 * Models a configuration response as nested immutable data classes: a return code and message sit
 * beside a ReturnData payload holding flags, numeric settings, ad placements, mode configs and
 * update-dialog details. Every property is nullable, so readers must handle null at each level.
 */
package com.example.myapplication.bean

data class ConfigBean(
    val returnCode: Int?,
    val returnData: ReturnData?,
    val returnMessage: String?
) {
    /**
     * The generated equals compares all fifteen properties, and compares the nested lists element
     * by element.
     */
    data class ReturnData(
        val Donotshow: Boolean?,
        val Priorityconnection: String?,
        val Reportpage: Boolean?,
        val ServerList: Boolean?,
        val Startuppage: Int?,
        val configAd: List<ConfigAd>?,
        val configurationinterval: Int?,
        val configurationitem: Int?,
        val connectionduration: Int?,
        val displaythe: Boolean?,
        val functionadvertisement: Boolean?,
        val modeTyps: List<ModeTyp>?,
        val noProxyList: String?,
        val updateDialogMsg: UpdateDialogMsg?,
        val extrapagefanhui: Boolean?
    ) {
        data class ConfigAd(
            val adListInner: List<AdInner>?,
            val adPlace: String?,
            val closeSwitch: Boolean?
        ) {
            data class AdInner(
                val adCate: String?,
                val adId: String?,
                val closeSize: Int?,
                val weight: Int?
            )
        }

        /**
         * A null configs list and an empty one are distinct values here.
         */
        data class ModeTyp(
            val configs: List<Config>?,
            val modeType: Int?
        ) {
            data class Config(
                val policyTypes: Int?,
                val timeExceeded: Int?
            )
        }

        /**
         * Nothing here ties minVersion to maxVersion, and either may be null.
         */
        data class UpdateDialogMsg(
            val maxVersion: Int?,
            val minVersion: Int?,
            val mustForce: Boolean?,
            val updateMesssage: String?,
            val updatePkg: String?,
            val updateTitleName: String?
        )
    }
}
