/*
 * Holds a reply of an integer return code followed by a favorites list, and moves it to and from
 * an ASN.1 SEQUENCE in that fixed order. encode and decode hand the list the same encoder or
 * decoder, so its bytes nest inside this sequence. dump and toString both reuse dumpIndented for
 * readable text.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class FavListReply implements ASN1Type {
    // ---- DATA DECLARATION ----
    public BigInteger retcode;
    public FavoriteData favList;

    // ---- CONSTRUCTORS ----
    public FavListReply() {
        favList = new FavoriteData();
    }

    public FavListReply(FavListReply source) {
        retcode = source.retcode;
        // BigInteger is immutable, so retcode can be shared, while the list gets a new
        // FavoriteData from its copy constructor.
        favList = new FavoriteData(source.favList);
    }

    // ---- ENCODING/DECODING ----

    @Override
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int start;
        // The marker returned here is passed to endOf to close this same SEQUENCE, and decode must
        // read the fields in this order.
        start = enc.encodeSequence();
        enc.encodeInteger(retcode);
        favList.encode(enc);
        enc.endOf(start);
    }

    @Override
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int start;
        start = dec.decodeSequence();
        retcode = dec.decodeInteger();
        favList.decode(dec);
        dec.endOf(start);
    }

    // ---- DUMPING ----
    public void dumpIndented(PrintStream out, int indent) {
        // No leading spaces on this first line, since the caller has already printed the field
        // name; fields go at indent+2 and the closing brace at indent, with no newline after it.
        out.println("{ -- SEQUENCE --");
        for (int i = 0; i < indent + 2; i++)
            out.print(' ');
        out.print("retcode = ");
        out.print(retcode.toString());
        out.println(',');
        for (int i = 0; i < indent + 2; i++)
            out.print(' ');
        out.print("favlist = ");
        favList.printTo(out, indent+2);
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
        // Closing the PrintStream flushes it into the byte buffer before the text is read back.
        out.close();
        return os.toString();
    }
}
