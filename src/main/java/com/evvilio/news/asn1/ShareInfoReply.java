/*
 * Holds a share info reply: a list of news records, a total count, a totalIncome integer and a
 * return code, carried as one ASN.1 SEQUENCE. Unlike the sibling reply types, the return code
 * comes last on the wire. encode, decode and dumpIndented all keep this order, and dump and
 * toString reuse the text from dumpIndented.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class ShareInfoReply implements ASN1Type {

    // ---- DATA DECLARATION ----
    public NewsRecordList shareInfo;
    public BigInteger total;
    public BigInteger totalIncome;
    public BigInteger retcode;

    // ---- CONSTRUCTORS ----
    public ShareInfoReply() {
        // Only the list is built here, so decode can fill it in place; the three integers stay
        // null until set.
        shareInfo = new NewsRecordList();
    }

    public ShareInfoReply(ShareInfoReply source) {
        // The list gets a new NewsRecordList from its copy constructor, while the immutable
        // BigIntegers are shared.
        shareInfo = new NewsRecordList(source.shareInfo);
        total = source.total;
        totalIncome = source.totalIncome;
        retcode = source.retcode;

    }

    // ---- ENCODING/DECODING ----
    @Override
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int start;
        start = enc.encodeSequence();
        // The list is written first and retcode last; decode reads in this order, so a reader
        // learns the return code only after the whole list.
        shareInfo.encode(enc);
        enc.encodeInteger(total);
        enc.encodeInteger(totalIncome);
        enc.encodeInteger(retcode);
        enc.endOf(start);
    }

    @Override
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int start;
        start = dec.decodeSequence();
        shareInfo.decode(dec);
        total = dec.decodeInteger();
        totalIncome = dec.decodeInteger();
        retcode = dec.decodeInteger();
        dec.endOf(start);
    }

    // ---- DUMPING ----
    public void dumpIndented(PrintStream out, int indent) {
        out.println("{ -- SEQUENCE --");
        for (int i = 0; i < indent + 2; i++)
            out.print(' ');
        out.print("shareinf = ");
        // The list prints through its writeTo at indent+2 and ends without a newline, so the
        // println adds the separating comma.
        shareInfo.writeTo(out, indent+2);
        out.println(',');
        for (int i = 0; i < indent + 2; i++)
            out.print(' ');
        out.print("total = ");
        out.print(total.toString());
        out.println(',');
        for (int i = 0; i < indent + 2; i++)
            out.print(' ');
        out.print("totalincome = ");
        out.print(totalIncome.toString());
        out.println(',');
        for (int i = 0; i < indent + 2; i++)
            out.print(' ');
        out.print("retcode = ");
        out.print(retcode.toString());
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
