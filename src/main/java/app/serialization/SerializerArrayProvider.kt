package app.serialization

import app.common.EMPTY_SERIALIZER_ARRAY
import app.common.toDescriptorArray
import app.currency.descriptorHashCode
import app.descriptors.SerialDescriptor
import app.serializers.Serializer

/** Computes the hash code of [source] from its type parameter descriptors. */
class DescriptorHashCodeProvider(private val source: SerializerSource) : () -> Int {
  override operator fun invoke(): Int = descriptorHashCode(source, source.typeParameterDescriptors)
}

/** Child serializers of [source], or an empty array when it has no generated serializer. */
class ChildSerializersProvider(private val source: SerializerSource) : () -> Array<Serializer<*>> {
  /**
   * Without a generated serializer, this returns the shared empty array.
   */
  override operator fun invoke(): Array<Serializer<*>> =
    source.generatedSerializer?.childSerializers() ?: EMPTY_SERIALIZER_ARRAY
}

/** Descriptors of the type parameter serializers of [source]. */
class SerializerArrayProvider(private val source: SerializerSource) : () -> Array<SerialDescriptor?> {
  /**
   * Passes null to toDescriptorArray when there is no generated serializer.
   */
  override operator fun invoke(): Array<SerialDescriptor?> =
    toDescriptorArray(source.generatedSerializer?.typeParametersSerializers()?.map { it.descriptor })
}
