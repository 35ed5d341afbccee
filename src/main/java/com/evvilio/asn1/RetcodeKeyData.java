/*
 * Maps an ASN.1 SEQUENCE of an INTEGER and two OCTET STRINGs to the public fields retcode, key and
 * data, and renders it as indented text. encode writes and decode reads these in the same order,
 * so a change to one must be mirrored in the other. printIndented produces the text, print starts
 * it at indent zero, and toString captures that output as a String.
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

public class RetcodeKeyData implements ASN1Type
{
    public BigInteger retcode;
    public byte[] key;
    public byte[] data;

    public RetcodeKeyData()
    {
    }

    /**
     * key and data each get a fresh array so the copy shares no bytes with _obj. retcode is shared
     * because BigInteger is immutable. A null array in _obj throws NullPointerException.
     */
    public RetcodeKeyData(RetcodeKeyData _obj)
    {
        this.retcode = _obj.retcode;
          this.key = new byte[_obj.key.length];
          System.arraycopy(_obj.key, 0, this.key, 0, _obj.key.length);
          this.data = new byte[_obj.data.length];
          System.arraycopy(_obj.data, 0, this.data, 0, _obj.data.length);
    }

    @Override
    public void encode(ASN1Encoder _enc)
        throws ASN1Exception
    {
        // The int returned by encodeSequence is the marker passed to endOf once all three fields
        // are written.
        int _save = _enc.encodeSequence();
          _enc.encodeInteger(this.retcode);
          _enc.encodeOctetString(this.key);
          _enc.encodeOctetString(this.data);
        _enc.endOf(_save);
    }

    @Override
    public void decode(ASN1Decoder _dec)
        throws ASN1Exception
    {
        int _save = _dec.decodeSequence();
          this.retcode = _dec.decodeInteger();
          this.key = _dec.decodeOctetString();
          this.data = _dec.decodeOctetString();
        _dec.endOf(_save);
    }

    /**
     * Each field line is indented n+2 spaces, with a comma after every field but the last, and the
     * closing brace is indented n spaces with no newline. A null retcode throws
     * NullPointerException.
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
          _out.println(',');
          for (int i = 0; i < (n+2); i++) _out.print(' ');
          _out.print("data = ");
          _out.print(Hex.toString(this.data));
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
        // The PrintStream writes into memory only, and closing it flushes the bytes before
        // toString reads them.
        ByteArrayOutputStream _bos = new ByteArrayOutputStream();
          PrintStream _ps = new PrintStream(_bos);
          print(_ps);
          _ps.close();
          return _bos.toString();
    }
}
