/*
 * Holds a reply of a return code and a NewsStats value, carried as an ASN.1 SEQUENCE with the code
 * first. encode and decode pass the same encoder or decoder down to the nested value so its bytes
 * sit inside this sequence, and dumpIndented gives the text behind dump and toString.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class NewsParamReply implements ASN1Type {
    // ---- DATA DECLARATION ----
    public BigInteger retcode;
    public NewsStats newsParam;

    // ---- CONSTRUCTORS ----
    public NewsParamReply() {
        // Created here so decode can fill the existing object; retcode starts null.
        newsParam = new NewsStats();
    }

    public NewsParamReply(NewsParamReply source) {
        retcode = source.retcode;
        newsParam = new NewsStats(source.newsParam);
    }

    // ---- ENCODING/DECODING ----
    @Override
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int start;
        start = enc.encodeSequence();
        enc.encodeInteger(retcode);
        // The nested value writes itself after retcode and before endOf closes the sequence.
        newsParam.encode(enc);
        enc.endOf(start);
    }

    @Override
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int start;
        start = dec.decodeSequence();
        retcode = dec.decodeInteger();
        newsParam.decode(dec);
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
        out.print("newsparam = ");
        // NewsStats prints through its own printTo at indent+2, ending without a newline, and the
        // println closes the line before the brace at indent.
        newsParam.printTo(out, indent+2);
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
