/*
 * Read-only indexed list of ByteString segments, stored together with an int directory array. Size
 * and get come straight from the segments array. contains, indexOf and lastIndexOf return false or
 * -1 for any element that is not a ByteString, and otherwise defer to the base list search.
 */
package app.io;

import java.util.RandomAccess;

import collections.AbstractIndexedList;

public final class SegmentedByteString extends AbstractIndexedList implements RandomAccess {
   public final int[] directory;
   public final ByteString[] segments;

   public SegmentedByteString(ByteString[] segments, int[] directory) {
      super(0);
      this.segments = segments;
      this.directory = directory;
   }

   @Override
   public final boolean contains(Object element) {
      boolean found;
      // The type check means the base search only sees ByteStrings; for example, contains("abc")
      // returns false at once.
      if (element instanceof ByteString) {
         found = super.contains((ByteString)element);
      } else {
         found = false;
      }

      return found;
   }

   @Override
   public final int getSize() {
      return this.segments.length;
   }

   @Override
   public final Object get(int index) {
      // An index outside 0 to size - 1 throws ArrayIndexOutOfBoundsException from the array
      // access.
      return this.segments[index];
   }

   @Override
   public final int indexOf(Object element) {
      int index;
      if (element instanceof ByteString) {
         index = super.indexOf((ByteString)element);
      } else {
         index = -1;
      }

      return index;
   }

   @Override
   public final int lastIndexOf(Object element) {
      int index;
      if (element instanceof ByteString) {
         index = super.lastIndexOf((ByteString)element);
      } else {
         index = -1;
      }

      return index;
   }
}
