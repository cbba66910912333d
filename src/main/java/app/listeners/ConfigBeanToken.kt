/*
 * Type-token subclass whose generic superclass carries ConfigBean; loadConfig reads that type
 * argument reflectively to get a Moshi adapter.
 */
package app.listeners

import com.example.myapplication.bean.ConfigBean
import app.json.JsonHelper

class ConfigBeanToken : JsonHelper.MyTypeToken<ConfigBean>()
