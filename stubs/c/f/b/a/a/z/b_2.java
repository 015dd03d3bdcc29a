// Stand-in for Google Mobile Ads (serves no ad): the initialisation status.
package c.f.b.a.a.z;

public class b_2 {}
