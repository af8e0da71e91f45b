package unnamed

/**
 * The titles that the system's identity check shows for each way of checking. VerificationManager
 * hands them to it as a JSON template, under these field names.
 */
data class AuthParams(
    var facefingerTitle: String? = null,
    var fingerTitle: String? = null,
    var faceTitle: String? = null,
    var passwordTitle: String? = null,
    var pinTitle: String? = null,
    var patternTitle: String? = null
)
