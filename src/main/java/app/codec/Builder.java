/*
 * Declares the write-side builder contract: typed put methods for primitives, strings and
 * described objects, lifecycle calls beginField, finish and reset, and access to its Descriptor,
 * to Encoders over a ByteStream and to nested builders.
 */
package app.codec;

import desc.FieldDesc;

import stream.ByteStream;

import meta.Descriptor;

public interface Builder {
   void putInt(int value);

   void putLong(long value);

   void putObject(FieldDesc field, Object value);

   void putString(String value);

   Descriptor descriptor();

   Encoder encoder(ByteStream stream);

   void finish();

   void beginField(ByteStream stream, int index);

   void putDouble(double value);

   void putShort(short value);

   void putByte(byte value);

   void putBoolean(boolean value);

   void putFloat(float value);

   Encoder encoderFor(ByteStream stream);

   void putChar(char value);

   void reset();

   Builder nested(ByteStream stream);
}
