/*
 * Declares the write-side counterpart to Decoder, with typed writes keyed by an index into either
 * a ByteStream or a ByteBuffer. Parameter order is not uniform: writeInt and writeString take
 * index and value before the stream, while every other write takes the target first, so arguments
 * must be checked per method.
 */
package app.codec;

import serialization.ByteBuffer;

import desc.FieldDesc;

import stream.ByteStream;

public interface Encoder {
   /**
    * beginElement links element writing back to the Builder contract by returning a Builder for
    * the element at the given index.
    */
   Builder beginElement(ByteBuffer buffer, int index);

   void writeLong(ByteStream stream, int index, long value);

   void beginWrite(ByteStream stream);

   void writeDouble(ByteBuffer buffer, int index, double value);

   void writeInt(int index, int value, ByteStream stream);

   void writeObject(ByteStream stream, int index, FieldDesc field, Object value);

   void writeField(ByteStream stream, int index, FieldDesc field, Object value);

   void writeBoolean(ByteStream stream, int index, boolean value);

   void writeShort(ByteBuffer buffer, int index, short value);

   void writeChar(ByteBuffer buffer, int index, char value);

   boolean shouldWrite(ByteStream stream);

   void writeString(int index, String value, ByteStream stream);

   void writeFloat(ByteStream stream, int index, float value);

   void writeByte(ByteBuffer buffer, int index, byte value);
}
