/*
 * Maps an ASN.1 SEQUENCE of an INTEGER followed by an OCTET STRING to the public fields retcode
 * and key, and renders it as indented text. encode and decode keep the same order, so reordering
 * one side alone breaks decoding of the other's output. printIndented builds the text, print
 * starts it at indent zero, and toString captures it.
 */
package com.evvilio.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;
import com.ibm.util.Hex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class RetcodeKey implements ASN1Type
{
    public BigInteger retcode;
    public byte[] key;

    public RetcodeKey()
    {
    }

    /**
     * key is copied into a fresh array, while the immutable retcode is shared. A null key in _obj
     * throws NullPointerException.
     */
    public RetcodeKey(RetcodeKey _obj)
    {
        this.retcode = _obj.retcode;
          this.key = new byte[_obj.key.length];
          System.arraycopy(_obj.key, 0, this.key, 0, _obj.key.length);
    }

    @Override
    public void encode(ASN1Encoder _enc)
        throws ASN1Exception
    {
        // The marker from encodeSequence must reach endOf after key, or the SEQUENCE is left
        // unclosed.
        int _save = _enc.encodeSequence();
          _enc.encodeInteger(this.retcode);
          _enc.encodeOctetString(this.key);
        _enc.endOf(_save);
    }

    @Override
    public void decode(ASN1Decoder _dec)
        throws ASN1Exception
    {
        int _save = _dec.decodeSequence();
          this.retcode = _dec.decodeInteger();
          this.key = _dec.decodeOctetString();
        _dec.endOf(_save);
    }

    /**
     * For n=2, the retcode and key lines start after four spaces and '}' after two. A null retcode
     * throws NullPointerException.
     */
    public void printIndented(PrintStream _out, int n)
    {
        _out.println("{ -- SEQUENCE --");
          for (int i = 0; i < (n+2); i++) _out.print(' ');
          _out.print("retcode = ");
          _out.print(this.retcode.toString());
          _out.println(',');
          for (int i = 0; i < (n+2); i++) _out.print(' ');
          _out.print("key = ");
          _out.print(Hex.toString(this.key));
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
        // Closing the PrintStream flushes everything printed into _bos before its contents are
        // read.
        ByteArrayOutputStream _bos = new ByteArrayOutputStream();
          PrintStream _ps = new PrintStream(_bos);
          print(_ps);
          _ps.close();
          return _bos.toString();
    }
}
