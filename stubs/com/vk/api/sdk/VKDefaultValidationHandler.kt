/*
 * Stand-in for the new VK SDK's validation handler (com.vk.api.sdk is served by no registry here).
 * This stand-in shows no captcha or validation page: such API answers reach the request's fail
 * callback like any other API error.
 */
package com.vk.api.sdk

import android.content.Context

class VKDefaultValidationHandler(val context: Context)
