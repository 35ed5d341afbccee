/*
 * Holds a news feed reply: a return code, a main news item, a list of suggested items and a second
 * news item in adInfo, carried as one ASN.1 SEQUENCE in that order. The two NewsItem fields share
 * one type, so only their position in the sequence tells them apart on the wire. encode, decode
 * and dumpIndented walk the four fields in the same order, with each nested value coding or
 * printing itself.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class NewsFeedReply implements ASN1Type {
    // ---- DATA DECLARATION ----
    public BigInteger retcode;
    public NewsItem newsInfo;
    public NewsItemList2 suggestedReading;
    public NewsItem adInfo;

    // ---- CONSTRUCTORS ----
    public NewsFeedReply() {
        // The three nested values are built here because decode calls decode on each existing
        // object; retcode alone stays null until set.
        newsInfo = new NewsItem();
        suggestedReading = new NewsItemList2();
        adInfo = new NewsItem();
    };

    public NewsFeedReply(NewsFeedReply source) {
        retcode = source.retcode;
        // Each nested value gets a new object from its copy constructor; retcode is an immutable
        // BigInteger and is shared.
        newsInfo = new NewsItem(source.newsInfo);
        suggestedReading = new NewsItemList2(source.suggestedReading);
        adInfo = new NewsItem(source.adInfo);
    }

    // ---- ENCODING/DECODING ----
    @Override
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int start;
        start = enc.encodeSequence();
        enc.encodeInteger(retcode);
        newsInfo.encode(enc);
        suggestedReading.encode(enc);
        adInfo.encode(enc);
        enc.endOf(start);
    }

    @Override
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int start;
        start = dec.decodeSequence();
        retcode = dec.decodeInteger();
        // newsInfo must be decoded before adInfo: both are NewsItem, so swapping these calls would
        // put each item in the other's field.
        newsInfo.decode(dec);
        suggestedReading.decode(dec);
        adInfo.decode(dec);
        dec.endOf(start);
    }

    // ---- DUMPING ----
    public void dumpIndented(PrintStream out, int indent) {
        out.println("{ -- SEQUENCE --");
        for (int i = 0; i < indent + 2; i++)
            out.print(' ');
        out.print("retcode = ");
        out.print(retcode.toString());
        out.println(',');
        for (int i = 0; i < indent + 2; i++)
            out.print(' ');
        out.print("newsInfo = ");
        newsInfo.printIndented(out, indent+2);
        out.println(',');
        for (int i = 0; i < indent + 2; i++)
            out.print(' ');
        out.print("suggestedReading = ");
        suggestedReading.printIndented(out, indent+2);
        // Each nested value ends without a newline, so these println calls add the comma and line
        // break between fields.
        out.println(',');
        for (int i = 0; i < indent + 2; i++)
            out.print(' ');
        out.print("adInfo = ");
        adInfo.printIndented(out, indent+2);
        out.println();
        for (int i = 0; i < indent; i++)
            out.print(' ');
        out.print('}');
    }

    public void dump(PrintStream out) {
        dumpIndented(out, 0);
    }

    @Override
    public String toString() {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        PrintStream out = new PrintStream(os);
        dump(out);
        out.close();
        return os.toString();
    }
}
