/*
 * Holds one telegram field's number key, name, and Length spec (digits, or V plus maximum).
 */
package dranodex.co.kr.protocol;

public class SMTMsgInfo 
{
	public String Number = new String();
	public String Name = new String();
	public String Length = new String();
	public SMTMsgInfo(String Number, String Name, String Length)
	{
		this.Number = Number;
		this.Name = Name;
		this.Length = Length;
	}
}
