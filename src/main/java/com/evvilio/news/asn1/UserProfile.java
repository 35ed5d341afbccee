/*
 * Binds a ten-field ASN.1 SEQUENCE to public fields: INTEGER uid, OCTET STRING name and password,
 * INTEGER sex and birthday, then OCTET STRING email, phone, country, revstr1 and revstr2. encode
 * writes the fields and decode reads them in one shared order, which is the wire layout; any field
 * added or moved must be changed in both. printWithIndent turns the fields into an indented text
 * block, and print and toString delegate to it.
 */
package com.evvilio.news.asn1;

import com.ibm.asn1.ASN1Decoder;
import com.ibm.asn1.ASN1Encoder;
import com.ibm.asn1.ASN1Exception;
import com.ibm.asn1.ASN1Type;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.math.BigInteger;

public class UserProfile implements ASN1Type
{
    
    /**
     * The INTEGER fields are uid, sex and birthday, and every other field is carried as raw OCTET
     * STRING bytes with no charset applied.
     */
    public BigInteger uid;
    public byte[] name;
    public byte[] password;
    public BigInteger sex;
    public BigInteger birthday;
    public byte[] email;
    public byte[] phone;
    public byte[] country;
    public byte[] revstr1;
    public byte[] revstr2;
    
    public UserProfile()
    {
        
    }
    /**
     * Each of the seven byte arrays is cloned into a new array, so changes to one profile's bytes
     * never show in the other. The copy expects every array in v to be non-null, because each
     * length is read before copying. uid, sex and birthday are shared, which is fine because
     * BigInteger is immutable.
     */
    public UserProfile(UserProfile v)
    {
        uid = v.uid;
        name = new byte[v.name.length];
        System.arraycopy(v.name, 0, name, 0, v.name.length);
        password = new byte[v.password.length];
        System.arraycopy(v.password, 0, password, 0, v.password.length);
        sex = v.sex;
        birthday = v.birthday;
        email = new byte[v.email.length];
        System.arraycopy(v.email, 0, email, 0, v.email.length);
        phone = new byte[v.phone.length];
        System.arraycopy(v.phone, 0, phone, 0, v.phone.length);
        country = new byte[v.country.length];
        System.arraycopy(v.country, 0, country, 0, v.country.length);
        revstr1 = new byte[v.revstr1.length];
        System.arraycopy(v.revstr1, 0, revstr1, 0, v.revstr1.length);
        revstr2 = new byte[v.revstr2.length];
        System.arraycopy(v.revstr2, 0, revstr2, 0, v.revstr2.length);
    }
    
    public void encode(ASN1Encoder asn1enc) throws ASN1Exception
    {
        // The marker from encodeSequence is closed by endOf only after revstr2, so all ten fields
        // sit inside this SEQUENCE.
        int start = asn1enc.encodeSequence();
        asn1enc.encodeInteger(uid);
        asn1enc.encodeOctetString(name);
        asn1enc.encodeOctetString(password);
        asn1enc.encodeInteger(sex);
        asn1enc.encodeInteger(birthday);
        asn1enc.encodeOctetString(email);
        asn1enc.encodeOctetString(phone);
        asn1enc.encodeOctetString(country);
        asn1enc.encodeOctetString(revstr1);
        asn1enc.encodeOctetString(revstr2);
        asn1enc.endOf(start);
    }
    
    public void decode(ASN1Decoder asn1dec) throws ASN1Exception
    {
        // Each decode call consumes the next element, so this order must match encode exactly.
        // Swapping, say, sex and birthday here alone would silently exchange their values.
        int start = asn1dec.decodeSequence();
        uid = asn1dec.decodeInteger();
        name = asn1dec.decodeOctetString();
        password = asn1dec.decodeOctetString();
        sex = asn1dec.decodeInteger();
        birthday = asn1dec.decodeInteger();
        email = asn1dec.decodeOctetString();
        phone = asn1dec.decodeOctetString();
        country = asn1dec.decodeOctetString();
        revstr1 = asn1dec.decodeOctetString();
        revstr2 = asn1dec.decodeOctetString();
        asn1dec.endOf(start);
    }
    
    /**
     * For n = 0, the header line is followed by ten field lines indented by 2 spaces, the first
     * nine ending in a comma and the last in a plain newline, and then a closing brace with no
     * indent and no newline. Every byte array goes through the hex formatter, and sex, birthday
     * and uid must be non-null because toString is called on them.
     */
    public void printWithIndent(PrintStream tt, int n)
    {
        int n2;
        int n1;
        n1 = 0;
        tt.println ("{ -- SEQUENCE --");
        n2 = 0;
        while (n2 < n + 2){
            tt.print (' ');
            n2++;
        }
        tt.print ("uid = ");
        tt.print (uid.toString());
        tt.println (',');
        n2 = 0;
        while (n2 < n + 2){
            tt.print (' ');
            n2++;
        }
        tt.print ("name = ");
        tt.print (com.ibm.util.Hex.toString(name));
        tt.println (',');
        n2 = 0;
        while (n2 < n + 2){
            tt.print (' ');
            n2++;
        }
        tt.print ("password = ");
        tt.print (com.ibm.util.Hex.toString(password));
        tt.println (',');
        n2 = 0;
        while (n2 < n + 2){
            tt.print (' ');
            n2++;
        }
        tt.print ("sex = ");
        tt.print (sex.toString());
        tt.println (',');
        n2 = 0;
        while (n2 < n + 2){
            tt.print (' ');
            n2++;
        }
        tt.print ("birthday = ");
        tt.print (birthday.toString());
        tt.println (',');
        n2 = 0;
        while (n2 < n + 2){
            tt.print (' ');
            n2++;
        }
        tt.print ("email = ");
        tt.print (com.ibm.util.Hex.toString(email));
        tt.println (',');
        n2 = 0;
        while (n2 < n + 2){
            tt.print (' ');
            n2++;
        }
        tt.print ("phone = ");
        tt.print (com.ibm.util.Hex.toString(phone));
        tt.println (',');
        n2 = 0;
        while (n2 < n + 2){
            tt.print (' ');
            n2++;
        }
        tt.print ("country = ");
        tt.print (com.ibm.util.Hex.toString(country));
        tt.println (',');
        n2 = 0;
        while (n2 < n + 2){
            tt.print (' ');
            n2++;
        }
        tt.print ("revstr1 = ");
        tt.print (com.ibm.util.Hex.toString(revstr1));
        tt.println (',');
        n2 = 0;
        while (n2 < n + 2){
            tt.print (' ');
            n2++;
        }
        tt.print ("revstr2 = ");
        tt.print (com.ibm.util.Hex.toString(revstr2));
        tt.println ();
        n2 = n1;
        while (n2 < n){
            tt.print (' ');
            n2++;
        }
        tt.print ('}');
        return;
    }
    
    public void print(PrintStream ps)
    {
        printWithIndent(ps, 0);
    }
    
    /**
     * The dump is captured in memory and turned into a String with the platform default charset.
     * Closing the PrintStream first flushes anything it has buffered.
     */
    public String toString()
    {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        PrintStream ps = new PrintStream(bo);
        print(ps);
        ps.close();
        return bo.toString();
    }
}
