/*
 * Stand-in for the new VK SDK's access scopes (com.vk.api.sdk is served by no registry here): the
 * VK API's access rights; the sign-in page is asked for them by their lower-case names.
 */
package com.vk.api.sdk.auth

enum class VKScope {
    NOTIFY,
    FRIENDS,
    PHOTOS,
    AUDIO,
    VIDEO,
    STORIES,
    PAGES,
    STATUS,
    NOTES,
    MESSAGES,
    WALL,
    ADS,
    OFFLINE,
    DOCS,
    GROUPS,
    NOTIFICATIONS,
    STATS,
    EMAIL,
    MARKET,
}
