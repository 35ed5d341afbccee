/*
 * Holds a share comments reply: a return code, an ObjectList of comments, an integer lastRec and a
 * headUrlPrefix byte string, carried as one ASN.1 SEQUENCE in that order. encode and decode walk
 * the fields in one fixed order, and the list codes itself through the shared encoder or decoder.
 * dumpIndented gives the nested text form that dump and toString reuse.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class ShareCommentsReply implements ASN1Type {
    // ---- DATA DECLARATION ----
    public BigInteger retcode;
    public ObjectList comments;
    public BigInteger lastRec;
    public byte[] headUrlPrefix;

    // ---- CONSTRUCTORS ----
    public ShareCommentsReply() {
        // Only the list is created up front, since decode fills it in place; the other fields are
        // null until assigned or decoded.
        comments = new ObjectList();
    };

    public ShareCommentsReply(ShareCommentsReply source) {
        retcode = source.retcode;
        comments = new ObjectList(source.comments);
        lastRec = source.lastRec;
        // The bytes go into a new array, so the copy and the source don't share headUrlPrefix;
        // source.headUrlPrefix must be non-null, since its length is read.
        headUrlPrefix = new byte[source.headUrlPrefix.length];
        System.arraycopy(source.headUrlPrefix, 0, headUrlPrefix, 0,
                         source.headUrlPrefix.length);
    }

    // ---- ENCODING/DECODING ----
    @Override
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int start;
        start = enc.encodeSequence();
        enc.encodeInteger(retcode);
        comments.encode(enc);
        // lastRec and then the prefix follow the list, in the same order decode reads them.
        enc.encodeInteger(lastRec);
        enc.encodeOctetString(headUrlPrefix);
        enc.endOf(start);
    }

    @Override
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int start;
        start = dec.decodeSequence();
        retcode = dec.decodeInteger();
        comments.decode(dec);
        lastRec = dec.decodeInteger();
        headUrlPrefix = dec.decodeOctetString();
        dec.endOf(start);
    }

    // ---- DUMPING ----
    public void dumpIndented(PrintStream out, int indent) {
        out.println("{ -- SEQUENCE --");
        for (int i = 0; i < indent + 2; i++)
            out.print(' ');
        out.print("retcode = ");
        // retcode and lastRec must be non-null here, since toString is called on each directly.
        out.print(retcode.toString());
        out.println(',');
        for (int i = 0; i < indent + 2; i++)
            out.print(' ');
        out.print("comments = ");
        comments.printIndented(out, indent+2);
        out.println(',');
        for (int i = 0; i < indent + 2; i++)
            out.print(' ');
        out.print("lastRec = ");
        out.print(lastRec.toString());
        out.println(',');
        for (int i = 0; i < indent + 2; i++)
            out.print(' ');
        out.print("headurlprefix = ");
        // The prefix is printed as hex text rather than as characters.
        out.print(Hex.toString(headUrlPrefix));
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
