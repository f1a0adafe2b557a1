/*
 * Joins lists and arrays of ints or strings into one string, putting a string decoded by
 * StringToolsCodec between neighbouring values and nothing after the last. A fixed decoded
 * fallback is returned when the input is null or empty. hasLetter separately scans text for any
 * Unicode letter.
 */
package com.selvenex.utils;

import java.util.Iterator;
import java.util.List;

public class StringTools {
   /**
    * Returns true at the first character Character.isLetter accepts, so "12a" gives true while
    * "123" and "" give false. A null text throws NullPointerException from toCharArray.
    */
   public static boolean hasLetter(String text) {
      char[] chars = text.toCharArray();

      for(int index = 0; index < chars.length; ++index) {
         char c = chars[index];
         if (Character.isLetter(c)) {
            return true;
         }
      }

      return false;
   }

   public static String listIntToString(List<Integer> list) {
      if (list != null && list.size() > 0) {
         String result = "";

         // every value but the last is followed by the separator
         int value;
         // The update clause runs after each next(), so hasNext() already tells whether more
         // values follow: for [1, 2, 3] the decoded string is added after 1 and 2 only. A null
         // element throws when unboxed into value.
         for(Iterator<Integer> iterator = list.iterator(); iterator.hasNext(); result = result + value + (iterator.hasNext() ? com.selvenex.libcommon.StringToolsCodec.decode("Xw==") : "")) {
            value = iterator.next();
         }

         return result;
      } else {
         // Null and empty lists both get this fallback, which differs from the one the array
         // methods return.
         return com.selvenex.libcommon.StringToolsCodec.decode("PwwBAkUHLFMNGh4cSE5P");
      }
   }

   public static String listStringToString(List<String> list) {
      if (list != null && list.size() > 0) {
         // Copies into an array so each position can be compared with the last index. Null
         // elements are appended as "null" by string concatenation.
         String[] values = list.toArray(new String[list.size()]);
         String result = "";

         for(int index = 0; index < values.length; ++index) {
            if (index < values.length - 1) {
               result = result + values[index] + com.selvenex.libcommon.StringToolsCodec.decode("Xw==");
            } else {
               result = result + values[index];
            }
         }

         return result;
      } else {
         return com.selvenex.libcommon.StringToolsCodec.decode("PwwBAkUHLFMNGh4cSE5P");
      }
   }

   public static String arrayIntToString(int[] values) {
      if (values != null && values.length > 0) {
         String result = "";
         int count = 0;

         for(int index = 0; index < values.length; ++index) {
            int value = values[index];
            ++count;
            // count always equals index + 1, so it reaches values.length only at the last element:
            // a one-element array {7} gives just "7".
            if (count != values.length) {
               result = result + value + com.selvenex.libcommon.StringToolsCodec.decode("Xw==");
            } else {
               result = result + value;
            }
         }

         return result;
      } else {
         return com.selvenex.libcommon.StringToolsCodec.decode("EhcAFxxONgBDAQccBU5PUg==");
      }
   }

   public static String arrayStringToString(String[] values) {
      if (values != null && values.length > 0) {
         String result = "";
         int count = 0;

         String value;
         for(int index = 0; index < values.length; ++index) {
            value = values[index];
            ++count;
            if (count != values.length) {
               result = result + value + com.selvenex.libcommon.StringToolsCodec.decode("Xw==");
            } else {
               result = result + value;
            }
         }

         return result;
      } else {
         return com.selvenex.libcommon.StringToolsCodec.decode("EhcAFxxONgBDAQccBU5PUg==");
      }
   }
}
