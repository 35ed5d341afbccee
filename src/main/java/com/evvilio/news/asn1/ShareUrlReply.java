/*
 * Holds a reply of a return code and a shareUrl byte string, carried as an ASN.1 SEQUENCE of an
 * INTEGER then an OCTET STRING. encode and decode use that fixed order, and dumpIndented, reused
 * by dump and toString, shows the URL bytes as hex.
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

public class ShareUrlReply implements ASN1Type {
    // ---- DATA DECLARATION ----
    public BigInteger retcode;
    /**
     * Left null by the no-arg constructor; decode assigns the array returned by the decoder rather
     * than filling an existing one.
     */
    public byte[] shareUrl;

    // ---- CONSTRUCTORS ----
    public ShareUrlReply() { };

    public ShareUrlReply(ShareUrlReply source) {
        retcode = source.retcode;
        // The bytes go into a new array, so the copy and the source don't share them;
        // source.shareUrl must be non-null, since its length is read first.
        shareUrl = new byte[source.shareUrl.length];
        System.arraycopy(source.shareUrl, 0, shareUrl, 0,
                         source.shareUrl.length);

    }

    // ---- ENCODING/DECODING ----
    @Override
    public void encode(ASN1Encoder enc) throws ASN1Exception {
        int start;
        start = enc.encodeSequence();
        enc.encodeInteger(retcode);
        enc.encodeOctetString(shareUrl);
        enc.endOf(start);
    }

    @Override
    public void decode(ASN1Decoder dec) throws ASN1Exception {
        int start;
        start = dec.decodeSequence();
        retcode = dec.decodeInteger();
        shareUrl = dec.decodeOctetString();
        dec.endOf(start);
    }

    // ---- DUMPING ----
    public void dumpIndented(PrintStream out, int indent) {
        out.println("{ -- SEQUENCE --");
        for (int i = 0; i < indent + 2; i++)
            out.print(' ');
        out.print("retcode = ");
        // retcode must be set before dumping, since toString is called on it directly.
        out.print(retcode.toString());
        out.println(',');
        for (int i = 0; i < indent + 2; i++)
            out.print(' ');
        out.print("shareurl = ");
        // Printing as hex keeps the output readable whatever the bytes are.
        out.print(Hex.toString(shareUrl));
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
