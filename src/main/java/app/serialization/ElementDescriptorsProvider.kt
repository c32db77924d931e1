/*
 * Lazily builds a contextual descriptor for each element of a class descriptor builder.
 */
package app.serialization

import app.currency.buildDescriptor
import app.descriptors.SerialDescriptor
import app.descriptors.SerialKinds

/** Builds one descriptor per element of [owner], named "serialName.elementName". */
public class ElementDescriptorsProvider(public val count: Int, private val serialName: String, private val owner: ClassDescriptorBuilder) : () -> Array<SerialDescriptor?> {

  /**
   * For example, count 2, serialName "a.B" and elementNames ["x","y"] give "a.B.x" and "a.B.y". A
   * count larger than elementNames is out of range.
   */
  override operator fun invoke(): Array<SerialDescriptor?> = Array(count) {
                                                                buildDescriptor("${serialName}.${owner.elementNames[it]}", SerialKinds.CONTEXTUAL) { }
                                                              }
}
