/*
 * Reads the elements of one structured value. decodeElementIndex returns the next element index
 * for a descriptor, the typed decode*Element methods read the element at an index, and
 * endStructure finishes the structure. Serializable elements are read through a KSerializer
 * together with a previousValue, and decodeInlineElement returns a Decoder for one element. Some
 * primitive methods take an ElementDescriptor instead of a SerialDescriptor.
 */
package app.serial;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

import descriptors.ElementDescriptor;

public interface CompositeDecoder {
   boolean decodeBooleanElement(SerialDescriptor descriptor, int index);

   byte decodeByteElement(ElementDescriptor descriptor, int index);

   char decodeCharElement(ElementDescriptor descriptor, int index);

   double decodeDoubleElement(ElementDescriptor descriptor, int index);

   int decodeElementIndex(SerialDescriptor descriptor);

   float decodeFloatElement(SerialDescriptor descriptor, int index);

   Decoder decodeInlineElement(ElementDescriptor descriptor, int index);

   int decodeIntElement(SerialDescriptor descriptor, int index);

   long decodeLongElement(SerialDescriptor descriptor, int index);

   Object decodeNullableSerializableElement(SerialDescriptor descriptor, int index, KSerializer deserializer, Object previousValue);

   short decodeShortElement(ElementDescriptor descriptor, int index);

   String decodeStringElement(SerialDescriptor descriptor, int index);

   Object decodeSerializableElement(SerialDescriptor descriptor, int index, KSerializer deserializer, Object previousValue);

   void endStructure(SerialDescriptor descriptor);

   com.appodeal.ads.utils.reflection.a_2 getBridge();
}
