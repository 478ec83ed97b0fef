/*
 * Builds ENCODE_MAP from the standard Base64 alphabet, the one that ends in '+' and '/', as UTF-8
 * bytes when the class loads.
 */
package app.io;

import ads.model.SettingsData;

public abstract class Base64 {
   /**
    * Index i, from 0 to 63, gives the byte of the i-th Base64 digit; for example, index 26 is 'a'.
    */
   public static final byte[] ENCODE_MAP;

   static {
      ByteString empty = ByteString.EMPTY;
      ENCODE_MAP = SettingsData.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data;
      SettingsData.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
   }
}
