/*
 * Serialization error that carries the names of the missing fields, along with a message and an
 * optional cause.
 */
package app.json

import kotlinx.serialization.SerializationException

public class MissingFieldsException(
    missingFields: kotlin.collections.List<String?>,
    message: String?,
    cause: MissingFieldsException?
) : SerializationException(message, cause) {
    /**
     * Exposed to Java as a plain public field.
     */
    @JvmField
    public val missingFields: kotlin.collections.List<String?>

    init {
        this.missingFields = missingFields
    }
}
