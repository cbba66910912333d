package app.listeners

import com.example.myapplication.bean.ConfigBean
import json.MoshiHelper

/**
 * Its generic superclass keeps ConfigBean at runtime for ConfigFactory to read.
 */
class ConfigBeanToken : MoshiHelper.TypeCapture<ConfigBean>()
