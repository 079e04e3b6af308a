package com.xt.calendar.frosts.bean

/** One agreement page: its key (e.g. privacy_agreement) and the URL that shows it. */
data class AgreementConfig(val key: String? = null, val url: String? = null)
