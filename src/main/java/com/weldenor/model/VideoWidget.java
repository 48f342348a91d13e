/*
 * Holds a custom title overlay, where table's first Data has a CustomTitle list and that list's
 * first TextData carries the enable flag, the text and a two-value Rect. Text is stored through
 * stringToUnicode, so characters above 255 become escape sequences. The deprecated text
 * constructor builds this whole structure itself, while the no-argument constructor leaves table
 * null. With table null, each accessor either does nothing or returns 0.
 */
package com.weldenor.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 编码水印叠加
 */
public class VideoWidget {

    public class TextData {
        int Enable;
        List<Integer> Rect;
        String Text;
        int TextAlign;
    }
    public class Data {
        List<TextData> CustomTitle;
    }
    public String name;
    public List<Data> table;

    public VideoWidget() {
    }

    public void setVideoWidgetEnable(int enable) {
        try {
            table.get(0).CustomTitle.get(0).Enable = enable;
        } catch (Exception e) {

        }
    }

    public int getVideoWidgetEnable() {
        try {
            return table.get(0).CustomTitle.get(0).Enable;
        } catch (Exception e) {

        }
        return 0;
    }

    @Deprecated
    public VideoWidget(String text)
    {
        {
            table = new ArrayList<>();
            TextData textData = new TextData();
            textData.Enable = 1;
            textData.Text = stringToUnicode(text);
            textData.Rect = new ArrayList<>();
            textData.Rect.add(10000);
            textData.Rect.add(10000);

            List<TextData> textDataList = new ArrayList<>();
            textDataList.add(textData);

            Data data = new Data();
            data.CustomTitle = textDataList;

            table.add(data);
        }
    }

    private static String stringToUnicode(String string) {

        StringBuffer unicode = new StringBuffer();

        for (int i = 0; i < string.length(); i++) {

            // 取出每一个字符
            char c = string.charAt(i);
            // 转换为unicode
            if(c>=0 && c <= 255)
                unicode.append(c);
            else
                unicode.append(String.format("\\u%04x", (int) c));
        }

        return unicode.toString();
    }

    public void setVideoWidgetText(String _text) {
        try {

            // Replaces Rect with a fresh two-value list on every call, so any earlier Rect is
            // discarded along with the old text.
            TextData tmpTextData = table.get(0).CustomTitle.get(0);
                tmpTextData.Text = stringToUnicode(_text);
            tmpTextData.Rect = new ArrayList<>();
            tmpTextData.Rect.add(10000);
            tmpTextData.Rect.add(10000);

        } catch (Exception e) {

        }
    }
}
