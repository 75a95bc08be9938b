/*
 * Lists the configuration objects this module gives other components: build config access, feature
 * flags, session and UUID providers, and the SharedPreferences used for views.
 */
package ru.melrano.sdakit.core.config.di

import android.content.SharedPreferences
import ru.melrano.sdakit.core.config.domain.BuildConfigWrapper
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager
import ru.melrano.sdakit.core.config.domain.SessionIdProvider
import ru.melrano.sdakit.core.config.domain.UUIDProvider
import ru.melrano.sdakit.core.di.platform.Api

public interface CoreConfigApi : Api {
    public val buildConfigWrapper: BuildConfigWrapper
    public val featureFlagManager: FeatureFlagManager
    public val sessionIdProvider: SessionIdProvider
    public val uuidProvider: UUIDProvider
    public val viewPreferences: SharedPreferences
}
