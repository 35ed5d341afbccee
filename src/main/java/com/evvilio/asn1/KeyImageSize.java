/*
 * Maps an ASN.1 SEQUENCE of an OCTET STRING followed by two INTEGERs to the public fields key,
 * width and height, and renders it as indented text. encode and decode use the same field order,
 * so changing one without the other breaks round trips. printIndented produces the text, print
 * starts it at indent zero, and toString collects that output into a String.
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

public class KeyImageSize implements ASN1Type
{
    public byte[] key;
    public BigInteger width;
    public BigInteger height;

    public KeyImageSize()
    {
    }

    /**
     * Only key gets a new array. width and height are shared, which is fine because BigInteger is
     * immutable. A null key in _obj throws NullPointerException.
     */
    public KeyImageSize(KeyImageSize _obj)
    {
        this.key = new byte[_obj.key.length];
          System.arraycopy(_obj.key, 0, this.key, 0, _obj.key.length);
          this.width = _obj.width;
          this.height = _obj.height;
    }

    @Override
    public void encode(ASN1Encoder _enc)
        throws ASN1Exception
    {
        // The int from encodeSequence is the marker that endOf needs after height to close the
        // SEQUENCE.
        int _save = _enc.encodeSequence();
          _enc.encodeOctetString(this.key);
          _enc.encodeInteger(this.width);
          _enc.encodeInteger(this.height);
        _enc.endOf(_save);
    }

    @Override
    public void decode(ASN1Decoder _dec)
        throws ASN1Exception
    {
        int _save = _dec.decodeSequence();
          this.key = _dec.decodeOctetString();
          this.width = _dec.decodeInteger();
          this.height = _dec.decodeInteger();
        _dec.endOf(_save);
    }

    /**
     * A null width or height throws NullPointerException at its toString call. For n=4, the field
     * lines are indented six spaces and the closing brace four.
     */
    public void printIndented(PrintStream _out, int n)
    {
        _out.println("{ -- SEQUENCE --");
          for (int i = 0; i < (n+2); i++) _out.print(' ');
          _out.print("key = ");
          _out.print(Hex.toString(this.key));
          _out.println(',');
          for (int i = 0; i < (n+2); i++) _out.print(' ');
          _out.print("width = ");
          _out.print(this.width.toString());
          _out.println(',');
          for (int i = 0; i < (n+2); i++) _out.print(' ');
          _out.print("height = ");
          _out.print(this.height.toString());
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
        // ByteArrayOutputStream.toString() decodes the printed bytes with the platform default
        // charset.
        ByteArrayOutputStream _bos = new ByteArrayOutputStream();
          PrintStream _ps = new PrintStream(_bos);
          print(_ps);
          _ps.close();
          return _bos.toString();
    }
}
