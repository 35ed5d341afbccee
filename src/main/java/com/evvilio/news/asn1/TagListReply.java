/*
 * Holds a reply of a return code and a NewsInfoList of tags, carried as an ASN.1 SEQUENCE with the
 * code first. encode and decode pass the shared encoder or decoder into the list so it nests
 * inside this sequence, and dumpIndented builds the text behind dump and toString.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class TagListReply implements ASN1Type {
    // ---- DATA DECLARATION ----
    public BigInteger retcode;
    public NewsInfoList tags;

    // ---- CONSTRUCTORS ----
    public TagListReply() {
        // Created here so decode can fill the existing list; retcode starts null.
        tags = new NewsInfoList();
    }

    public TagListReply(TagListReply source) {
        retcode = source.retcode;
        tags = new NewsInfoList(source.tags);
    }

    // ---- ENCODING/DECODING ----
    @Override
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int start;
        // The marker from encodeSequence is handed to endOf to close this sequence once both
        // fields are written.
        start = enc.encodeSequence();
        enc.encodeInteger(retcode);
        tags.encode(enc);
        enc.endOf(start);
    }

    @Override
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int start;
        start = dec.decodeSequence();
        retcode = dec.decodeInteger();
        tags.decode(dec);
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
        out.print("tags = ");
        // With dump's indent of 0 the list gets indent 2, while this sequence's closing brace
        // stays at column zero.
        tags.print(out, indent+2);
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
