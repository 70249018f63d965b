package it.garrito.pay.model

import java.io.Serializable

/**
 * Municipality ("comuni" entry) of a province in the provinces asset; no field of it is read by
 * the app.
 */
class PayCityModel : Serializable
