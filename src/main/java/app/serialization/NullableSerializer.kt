/*
 * Wraps a serializer so that null is allowed. Decoding reads a not-null mark first, delegating
 * when it is present and resetting the decoder and returning null when it is not. Encoding resets
 * the encoder and writes non-null values, or calls finish for null.
 */
package app.serialization

import app.codec.Builder
import app.codec.Value
import app.serializers.Serializer

public class NullableSerializer<T : Any>(public val serializer: Serializer<T>) : Serializer<T?> {
  override val descriptor: NullableDescriptor = NullableDescriptor(serializer.descriptor)
  override fun deserialize(decoder: Value): T? {
    return if (decoder.decodeNotNullMark()) decoder.decode(serializer)
    else {
      decoder.reset()
      null
    }
  }

  /**
   * Equality and hashCode depend only on the wrapped serializer, so wrappers around equal
   * serializers are interchangeable.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false
    val otherSerializer = other as NullableSerializer<*>
    if (serializer != otherSerializer.serializer) return false
    return true
  }

  override fun hashCode(): Int {
    return serializer.hashCode()
  }

  override fun serialize(encoder: Builder, value: T?) {
    if (value != null) {
      encoder.reset()
      encoder.putObject(serializer, value)
    }
    else encoder.finish()
  }
}
