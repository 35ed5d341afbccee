/*
 * Wraps a NewsItemList2 in an outer ASN.1 SEQUENCE whose only component is that list, so the
 * encoded form is a SEQUENCE containing a SEQUENCE OF NewsItem. encode, decode and printIndented
 * each open their own sequence or brace, delegate to the list, and then close.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class NewsList implements ASN1Type {
    /**
     * Initialized so decode can fill this existing list; decoding into a reused NewsList appends
     * to the items already there.
     */
    public NewsItemList2 newslist = new NewsItemList2();

    public NewsList() {
    }

    /**
     * The list object is new, but the NewsItem elements inside it are shared with value.
     */
    public NewsList(NewsList value) {
        newslist = new NewsItemList2(value.newslist);
    }

    @Override
    public void encode(ASN1Encoder encoder) throws ASN1Exception {
        int pos_encoder = encoder.encodeSequence();
        newslist.encode(encoder);
        encoder.endOf(pos_encoder);
    }

    @Override
    public void decode(ASN1Decoder decoder) throws ASN1Exception {
        int pos_decoder = decoder.decodeSequence();
        newslist.decode(decoder);
        decoder.endOf(pos_decoder);
    }

    public void printIndented(PrintStream out, int indent) {
        out.println("{ -- SEQUENCE --");
        for (int _idtv = 0; _idtv < indent + 2; _idtv++) {
            out.print(' ');
        }
        out.print("newslist = ");
        newslist.printIndented(out, indent + 2);
        out.println();
        for (int _idtv = 0; _idtv < indent; _idtv++) {
            out.print(' ');
        }
        out.print('}');
    }

    public void print(PrintStream out) {
        printIndented(out, 0);
    }

    @Override
    public String toString() {
        ByteArrayOutputStream bos =
            new ByteArrayOutputStream();
        PrintStream out = new PrintStream(bos);
        print(out);
        out.close();
        return bos.toString();
    }
}
