/*
 * Gathers the payment domain's shared model, its interactors and the deeplink parser and factory
 * behind one Api interface. A module that holds this Api reaches every domain service through it.
 */
package ru.melrano.sdakit.paylibdomain.api.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.paylibdomain.api.deeplink.PaylibDeeplinkFactory
import ru.melrano.sdakit.paylibdomain.api.deeplink.PaylibDeeplinkParser
import ru.melrano.sdakit.paylibdomain.api.interactors.phone.PhonePaymentsInteractor
import ru.melrano.sdakit.paylibdomain.api.interactors.sbp.BanksInteractor
import ru.melrano.sdakit.paylibdomain.api.mobile.MoblieOtpCodeInteractor
import ru.melrano.sdakit.paylibdomain.api.model.PaymentModel

/**
 * Each property is a read-only val. The interface fixes no creation order or lifetime for these
 * services. Those choices are left to the implementation.
 */
public interface PaylibDomainApi : Api {
    public val model: PaymentModel
    public val banksInteractor: BanksInteractor
    public val phonePaymentsInteractor: PhonePaymentsInteractor
    public val moblieOtpCodeInteractor: MoblieOtpCodeInteractor
    public val paylibDeeplinkParser: PaylibDeeplinkParser
    public val paylibDeeplinkFactory: PaylibDeeplinkFactory
}
