package app.serialization

import app.currency.decodeValue
import app.decoding.CompositeDecoder
import app.serializers.DeserializationStrategy

/** Decodes a value with [deserializer], or returns null when the decoder reports a null mark. */
class DeserializeLambda(private val decoder: SerializerBase, private val deserializer: DeserializationStrategy<*>, private val capturedValue: Any?) : () -> Any?
{

  override operator fun invoke(): Any? =
    if (decoder.decodeNotNullMark()) decodeValue(decoder as CompositeDecoder, deserializer)
    else null
}

/** Decodes a value with [deserializer]. */
class RequiredDeserializeLambda(private val decoder: SerializerBase, private val deserializer: DeserializationStrategy<*>, private val capturedValue: Any?) : () -> Any?
{

  /**
   * Decodes without a null-mark check. The cast throws if the decoder is not a CompositeDecoder.
   */
  override operator fun invoke(): Any? = decodeValue(decoder as CompositeDecoder, deserializer)
}
