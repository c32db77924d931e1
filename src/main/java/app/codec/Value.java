/*
 * Declares a read-only view of one decoded value: typed accessors, a null check, sizing and
 * selection against a ByteStream, and decoding into an object by MessageDesc.
 */
package app.codec;

import desc.MessageDesc;

import stream.ByteStream;

public interface Value {
   byte asByte();

   short asShort();

   Object decode(MessageDesc message);

   float asFloat();

   double asDouble();

   Decoder decoder(ByteStream stream);

   boolean asBoolean();

   char asChar();

   int asInt();

   int sizeOf(ByteStream stream);

   void reset();

   String asString();

   Value select(ByteStream stream);

   long asLong();

   boolean isNull();
}
