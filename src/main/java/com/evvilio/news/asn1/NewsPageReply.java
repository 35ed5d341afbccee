/*
 * Holds one page of news: a return code, a total count, a news list, currNewsRecId and leftNum,
 * carried as one ASN.1 SEQUENCE in exactly that order. Four of the five fields are BigIntegers, so
 * encode and decode must keep their positions aligned; two swapped integers would still decode but
 * fill the wrong fields. dumpIndented prints the same fields in the same order for dump and
 * toString.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class NewsPageReply implements ASN1Type {
    // ---- DATA DECLARATION ----
    public BigInteger retcode;
    public BigInteger total;
    public NewsList data;
    public BigInteger currNewsRecId;
    public BigInteger leftNum;

    // ---- CONSTRUCTORS ----
    public NewsPageReply() {
        // Only the list exists after construction; all four BigInteger fields are null until
        // assigned or decoded, and dumpIndented calls toString on each of them.
        data = new NewsList();
    };

    public NewsPageReply(NewsPageReply source) {
        retcode = source.retcode;
        total = source.total;
        // The list gets a new NewsList from its copy constructor; the integers are immutable and
        // shared.
        data = new NewsList(source.data);
        currNewsRecId = source.currNewsRecId;
        leftNum = source.leftNum;
    }

    // ---- ENCODING/DECODING ----
    @Override
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int start;
        start = enc.encodeSequence();
        enc.encodeInteger(retcode);
        enc.encodeInteger(total);
        data.encode(enc);
        // currNewsRecId and leftNum follow the list, so a reader must decode the whole list before
        // reaching them.
        enc.encodeInteger(currNewsRecId);
        enc.encodeInteger(leftNum);
        enc.endOf(start);
    }

    @Override
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int start;
        start = dec.decodeSequence();
        retcode = dec.decodeInteger();
        total = dec.decodeInteger();
        data.decode(dec);
        currNewsRecId = dec.decodeInteger();
        leftNum = dec.decodeInteger();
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
        out.print("total = ");
        out.print(total.toString());
        out.println(',');
        for (int i = 0; i < indent + 2; i++)
            out.print(' ');
        out.print("data = ");
        data.printIndented(out, indent+2);
        out.println(',');
        for (int i = 0; i < indent + 2; i++)
            out.print(' ');
        out.print("currNewsRecID = ");
        out.print(currNewsRecId.toString());
        out.println(',');
        for (int i = 0; i < indent + 2; i++)
            out.print(' ');
        out.print("leftNum = ");
        out.print(leftNum.toString());
        // Only the last field, leftNum, ends its line without a comma before the closing brace.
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
