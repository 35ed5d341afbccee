/*
 * Holds a news data reply: a return code, an integer leftNum and a news list, in that wire order
 * within one ASN.1 SEQUENCE. encode, decode and dumpIndented all keep this order, so a change to
 * one must be made in all three. The text from dumpIndented is what dump and toString return.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class NewsDataReply implements ASN1Type {
    // ---- DATA DECLARATION ----
    public BigInteger retcode;
    public NewsList data;
    public BigInteger leftNum;

    // ---- CONSTRUCTORS ----
    public NewsDataReply() {
        data = new NewsList();
    };

    /**
     * The order of these assignments has no effect; only data gets a new object, from NewsList's
     * copy constructor, while the immutable BigIntegers are shared.
     */
    public NewsDataReply(NewsDataReply source) {
        retcode = source.retcode;
        leftNum = source.leftNum;
        data = new NewsList(source.data);

    }

    // ---- ENCODING/DECODING ----
    @Override
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int start;
        start = enc.encodeSequence();
        enc.encodeInteger(retcode);
        // leftNum comes before data here, unlike the order the fields are declared in; decode
        // reads them in this same order.
        enc.encodeInteger(leftNum);
        data.encode(enc);
        enc.endOf(start);
    }

    @Override
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int start;
        start = dec.decodeSequence();
        retcode = dec.decodeInteger();
        leftNum = dec.decodeInteger();
        data.decode(dec);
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
        out.print("leftNum = ");
        out.print(leftNum.toString());
        out.println(',');
        for (int i = 0; i < indent + 2; i++)
            out.print(' ');
        out.print("data = ");
        // The nested list prints at indent+2 and ends without a newline, so the println after it
        // closes the line before the brace.
        data.printIndented(out, indent+2);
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
