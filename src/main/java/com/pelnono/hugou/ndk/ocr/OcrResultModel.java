/*
 * One recognized text string with its box, held as an int array.
 */
package com.pelnono.hugou.ndk.ocr;

public class OcrResultModel {
    public int[] box;
    public String text;
}
