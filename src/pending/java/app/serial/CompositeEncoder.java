/*
 * Writes the elements of one structured value. Each encode*Element call writes a value at an
 * element index of a descriptor, and serializable values go through a KSerializer.
 * encodeInlineElement returns an Encoder for one element, and endStructure closes the structure.
 * Several primitive methods take an ElementDescriptor instead of a SerialDescriptor.
 */
package app.serial;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Encoder;

import descriptors.ElementDescriptor;

public interface CompositeEncoder {
   void encodeBooleanElement(SerialDescriptor descriptor, int index, boolean value);

   void encodeByteElement(ElementDescriptor descriptor, int index, byte value);

   void encodeCharElement(ElementDescriptor descriptor, int index, char value);

   /**
    * The parameters come in the order index, size, then descriptor, with the descriptor last
    * unlike the other methods.
    */
   void encodeCollectionSize(int index, int size, SerialDescriptor descriptor);

   void encodeDoubleElement(ElementDescriptor descriptor, int index, double value);

   void encodeFloatElement(SerialDescriptor descriptor, int index, float value);

   Encoder encodeInlineElement(ElementDescriptor descriptor, int index);

   void encodeLongElement(SerialDescriptor descriptor, int index, long value);

   void encodeNullableSerializableElement(SerialDescriptor descriptor, int index, KSerializer serializer, Object value);

   void encodeSerializableElement(SerialDescriptor descriptor, int index, KSerializer serializer, Object value);

   void encodeShortElement(ElementDescriptor descriptor, int index, short value);

   void encodeStringElement(SerialDescriptor descriptor, int index, String value);

   void endStructure(SerialDescriptor descriptor);

   /**
    * Takes only a descriptor, so its answer cannot depend on an element index.
    */
   boolean shouldEncodeElementDefault(SerialDescriptor descriptor);
}
