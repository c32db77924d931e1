/*
 * Declares the read-side contract. Typed reads are addressed by an index, and some read from a
 * ByteStream while others read from a ByteBuffer. beginRead and endRead bracket a read, and
 * readCount reports a count taken from the stream.
 */
package app.codec;

import serialization.ByteBuffer;

import desc.FieldDesc;
import desc.MessageDesc;

import stream.ByteStream;

import meta.Descriptor;

public interface Decoder {
   int readInt(ByteStream stream, int index);

   /**
    * previous is an existing value passed in with the field description, so an implementation can
    * take it into account when producing the result.
    */
   Object readObject(ByteStream stream, int index, FieldDesc field, Object previous);

   Descriptor descriptor();

   void beginRead(ByteStream stream);

   String readString(ByteStream stream, int index);

   short readShort(ByteBuffer buffer, int index);

   boolean readBoolean(ByteStream stream, int index);

   char readChar(ByteBuffer buffer, int index);

   Value readValue(ByteBuffer buffer, int index);

   int readCount(ByteStream stream);

   byte readByte(ByteBuffer buffer, int index);

   float readFloat(ByteStream stream, int index);

   /**
    * Nested messages are read against a MessageDesc rather than a FieldDesc, again with an
    * existing value passed alongside.
    */
   Object readNested(ByteStream stream, int index, MessageDesc message, Object previous);

   long readLong(ByteStream stream, int index);

   void endRead();

   double readDouble(ByteBuffer buffer, int index);
}
