/*
 * Fixed table of 55 emoji, built once when the class loads and read through the public DATA array.
 * Each entry comes from a factory on Emoji: 53 from code points and 2 from single chars. The blank
 * line in the initializer splits it into a run of 27 and a run of 28, but the array is one flat
 * sequence.
 */
package com.torbelio.android.jinnang.bean.emoji;

public class EmojiDisplay {

    /**
     * Order is set by this initializer, so an index into DATA stays tied to one entry, and
     * inserting an entry shifts every later index. Code points above U+FFFF need two Java chars,
     * which is why those entries go through fromCodePoint, while the two values inside the 16-bit
     * range are passed as single chars to fromChar.
     */
    public static final Emoji[] DATA = new Emoji[]{
            Emoji.fromCodePoint(0x1F604),
            Emoji.fromCodePoint(0x1F603),
            Emoji.fromCodePoint(0x1F600),
            Emoji.fromCodePoint(0x1F60A),
            Emoji.fromChar('\u263A'),
            Emoji.fromCodePoint(0x1F609),
            Emoji.fromCodePoint(0x1F60D),
            Emoji.fromCodePoint(0x1F618),
            Emoji.fromCodePoint(0x1F61A),
            Emoji.fromCodePoint(0x1F617),
            Emoji.fromCodePoint(0x1F619),
            Emoji.fromCodePoint(0x1F61C),
            Emoji.fromCodePoint(0x1F61D),
            Emoji.fromCodePoint(0x1F61B),
            Emoji.fromCodePoint(0x1F633),
            Emoji.fromCodePoint(0x1F601),
            Emoji.fromCodePoint(0x1F614),
            Emoji.fromCodePoint(0x1F60C),
            Emoji.fromCodePoint(0x1F612),
            Emoji.fromCodePoint(0x1F61E),
            Emoji.fromCodePoint(0x1F623),
            Emoji.fromCodePoint(0x1F622),
            Emoji.fromCodePoint(0x1F602),
            Emoji.fromCodePoint(0x1F62D),
            Emoji.fromCodePoint(0x1F62A),
            Emoji.fromCodePoint(0x1F625),
            Emoji.fromCodePoint(0x1F4BC),

            Emoji.fromCodePoint(0x1F45C),
            Emoji.fromCodePoint(0x1F45D),
            Emoji.fromCodePoint(0x1F45B),
            Emoji.fromCodePoint(0x1F453),
            Emoji.fromCodePoint(0x1F380),
            Emoji.fromCodePoint(0x1F302),
            Emoji.fromCodePoint(0x1F484),
            Emoji.fromCodePoint(0x1F49B),
            Emoji.fromCodePoint(0x1F499),
            Emoji.fromCodePoint(0x1F49C),
            Emoji.fromCodePoint(0x1F49A),
            Emoji.fromChar('\u2764'),
            Emoji.fromCodePoint(0x1F494),
            Emoji.fromCodePoint(0x1F497),
            Emoji.fromCodePoint(0x1F493),
            Emoji.fromCodePoint(0x1F495),
            Emoji.fromCodePoint(0x1F496),
            Emoji.fromCodePoint(0x1F49E),
            Emoji.fromCodePoint(0x1F498),
            Emoji.fromCodePoint(0x1F48C),
            Emoji.fromCodePoint(0x1F48B),
            Emoji.fromCodePoint(0x1F48D),
            Emoji.fromCodePoint(0x1F48E),
            Emoji.fromCodePoint(0x1F464),
            Emoji.fromCodePoint(0x1F465),
            Emoji.fromCodePoint(0x1F4AC),
            Emoji.fromCodePoint(0x1F463),
            Emoji.fromCodePoint(0x1F4AD)
    };
}
