/*
 * Computes and caches one SerializerHolder per Java class, built from the descriptor factory on
 * first lookup.
 */
package app.serialization

public class SerializerCache(private val descriptorFactory: DescriptorFactory) : ClassValue<SerializerHolder<*>>()
{
  override fun computeValue(type: Class<*>): SerializerHolder<*> = SerializerHolder(descriptorFactory.compute(type.kotlin))
}
