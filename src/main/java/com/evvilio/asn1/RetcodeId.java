/*
 * Maps an ASN.1 SEQUENCE of two INTEGERs, retcode then id, to public fields and prints it as
 * indented text. encode and decode must keep the same field order. printIndented builds the text,
 * print starts it at indent zero, and toString captures it as a String.
 */
package com.evvilio.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class RetcodeId implements ASN1Type
{
    public BigInteger retcode;
    public BigInteger id;

    public RetcodeId()
    {
    }

    /**
     * Sharing both BigInteger references is a full copy, because BigInteger is immutable.
     */
    public RetcodeId(RetcodeId _obj)
    {
        this.retcode = _obj.retcode;
          this.id = _obj.id;
    }

    @Override
    public void encode(ASN1Encoder _enc)
        throws ASN1Exception
    {
        int _save = _enc.encodeSequence();
          _enc.encodeInteger(this.retcode);
          _enc.encodeInteger(this.id);
        _enc.endOf(_save);
    }

    @Override
    public void decode(ASN1Decoder _dec)
        throws ASN1Exception
    {
        // retcode is read before id, mirroring encode. The marker from decodeSequence is handed to
        // endOf to finish the SEQUENCE.
        int _save = _dec.decodeSequence();
          this.retcode = _dec.decodeInteger();
          this.id = _dec.decodeInteger();
        _dec.endOf(_save);
    }

    /**
     * No newline follows the closing brace, so a caller nesting this output can continue on the
     * same line. A null retcode or id throws NullPointerException.
     */
    public void printIndented(PrintStream _out, int n)
    {
        _out.println("{ -- SEQUENCE --");
          for (int i = 0; i < (n+2); i++) _out.print(' ');
          _out.print("retcode = ");
          _out.print(this.retcode.toString());
          _out.println(',');
          for (int i = 0; i < (n+2); i++) _out.print(' ');
          _out.print("id = ");
          _out.print(this.id.toString());
          _out.println();
        for (int i = 0; i < n; i++) _out.print(' ');
        _out.print('}');
    }

    public void print(PrintStream _out)
    {
        printIndented(_out, 0);
    }

    @Override
    public String toString()
    {
        ByteArrayOutputStream _bos = new ByteArrayOutputStream();
          PrintStream _ps = new PrintStream(_bos);
          print(_ps);
          _ps.close();
          return _bos.toString();
    }
}
