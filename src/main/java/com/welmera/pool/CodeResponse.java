/*
 * Pairs a BigInteger return code with a byte array and writes or reads them as one ASN.1 SEQUENCE,
 * integer first, octet string second. dump prints the fields as indented text and toString
 * collects that text into a string, so retCode and code must be non-null before either is called.
 */
package com.welmera.pool;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class CodeResponse implements ASN1Type {

    public BigInteger retCode;
    public byte[] code;

    public CodeResponse() {
    }

    /**
     * Gives the copy its own code array so the two objects do not share bytes, while retCode is
     * shared as an immutable BigInteger; a null that.code throws NullPointerException.
     */
    public CodeResponse(CodeResponse that) {
        this.retCode = that.retCode;
        this.code = new byte[that.code.length];
        System.arraycopy(that.code, 0, this.code, 0, that.code.length);
    }

    @Override
    public void encode(ASN1Encoder ber) throws ASN1Exception {
        int seq = ber.encodeSequence();
        ber.encodeInteger(retCode);
        ber.encodeOctetString(code);
        ber.endOf(seq);
    }

    @Override
    public void decode(ASN1Decoder ber) throws ASN1Exception {
        int seq = ber.decodeSequence();
        retCode = ber.decodeInteger();
        code = ber.decodeOctetString();
        ber.endOf(seq);
    }

    /**
     * With indent 2 the field lines get 4 spaces and the closing brace 2, while the opening line
     * gets none because it follows the caller's label.
     */
    public void dump(PrintStream out, int indent) {
        out.println("{ -- SEQUENCE --");
        {
            for (int i = 0; i < indent + 2; i++) out.print(' ');
            out.print("retcode = ");
        }
        out.print(retCode.toString());
        out.println(',');
        {
            for (int i = 0; i < indent + 2; i++) out.print(' ');
            out.print("code = ");
        }
        out.print(Hex.toString(code));
        out.println();
        for (int i = 0; i < indent; i++) out.print(' ');
        out.print('}');
    }

    public void dump(PrintStream p) {
        dump(p, 0);
    }

    @Override
    public String toString() {
        ByteArrayOutputStream ba = new ByteArrayOutputStream();
        PrintStream p = new PrintStream(ba);
        dump(p);
        p.close();
        return ba.toString();
    }

}
