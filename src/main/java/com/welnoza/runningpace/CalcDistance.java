/*
 * Takes latitude/longitude pairs in degrees and converts them to radians before use. The formula
 * terms are evaluated once, with the plain longitude difference as lambda, and the result is b × A
 * × (σ − Δσ). Identical coordinates return 0.0 at once, and no fields are kept, so an instance can
 * serve any number of calls.
 */
package com.welnoza.runningpace;

//Calculate distances between two points in meters.
//Uses a single pass of Vincenty's inverse formula on the WGS84 ellipsoid.
public class CalcDistance {
	public double distance(double P1_latitude, double P1_longitude, double P2_latitude, double P2_longitude){
		double minorAxis,majorAxis,f,e1,e2,e3,e4,L,U1,sinU1,cosU1,U2,sinU2,cosU2,sinsigma,cossigma,sigma,alpha,cos2sigmam,u2,A,B,deltasigma,C,lamda;
		double distance;
		
		// Only exactly equal coordinates take this shortcut; points that differ in the last bit
		// still run the full formula.
		if(P1_latitude == P2_latitude && P1_longitude == P2_longitude){
			distance = 0.0;
		}else{
			P1_latitude = 3.141592653589793*P1_latitude/180;
			P1_longitude = 3.141592653589793*P1_longitude/180;
			P2_latitude = 3.141592653589793*P2_latitude/180;
			P2_longitude = 3.141592653589793*P2_longitude/180;
			minorAxis = 6356752.31414091;
			majorAxis = 6378137.0;
			f = 0.0033528107;
			e1 = (f+f*f)/2.0;
			e2 = (f*f)/2.0;
			e3 = (f*f)/8.0;
			e4 = (f*f)/16.0;
			L = P2_longitude-P1_longitude;
			// Reduced latitude on the ellipsoid: tan U = (1 − f) × tan φ.
			U1 = Math.atan((1-f)*Math.tan(P1_latitude));
			sinU1 = Math.sin(U1);
			cosU1 = Math.cos(U1);
			U2 = Math.atan((1-f)*Math.tan(P2_latitude));
			sinU2 = Math.sin(U2);
			cosU2 = Math.cos(U2);
			lamda = L;
			sinsigma = Math.sqrt((cosU2*Math.sin(lamda))*(cosU2*Math.sin(lamda))+((cosU1*sinU2-sinU1*cosU2*Math.cos(lamda))*(cosU1*sinU2-sinU1*cosU2*Math.cos(lamda))));
			cossigma = sinU1*sinU2+cosU1*cosU2*Math.cos(lamda);
			sigma = Math.atan(sinsigma/cossigma);
			// A zero sinsigma would divide by zero, so alpha is set to 0 in that case.
			if(sinsigma == 0){
				alpha = 0;
			}else{
				alpha = Math.asin(Math.cos(U1)*Math.cos(U2)*Math.sin(lamda)/sinsigma);
			}
			// A cos²α of exactly 0 would divide by zero, so cos2σm is taken as 0 then.
			if(Math.cos(alpha)*Math.cos(alpha) == 0){
				cos2sigmam = 0;
			}else{
				cos2sigmam = cossigma-(2*sinU1*sinU2)/(Math.cos(alpha)*Math.cos(alpha));
			}
			// u² = cos²α × (a² − b²) / b² drives the series coefficients A and B below.
			u2 = ((Math.cos(alpha)*Math.cos(alpha))*(majorAxis*majorAxis-minorAxis*minorAxis))/(minorAxis*minorAxis);
			A = 1+(u2/16384)*(4096+(-768+(320-175*u2)*u2)*u2);
			B = (u2/1024)*(256+(-128+(74-47*u2)*u2)*u2);
			deltasigma = B*sinsigma*(cos2sigmam+(B/4)*(cossigma*(-1+2*(cos2sigmam*cos2sigmam))-(B/6)*cos2sigmam*(-3+4*(sinsigma*sinsigma))*(-3+4*(cos2sigmam*cos2sigmam))));
			C = (f/16)*(Math.cos(alpha)*Math.cos(alpha))*(4+f*(4-3*(Math.cos(alpha)*Math.cos(alpha))));
			lamda = L+(1-C)*f*Math.sin(alpha)*(Math.acos(cossigma)+C*Math.sin(Math.acos(cossigma))*(cos2sigmam+C*cossigma*(-1+2*(cos2sigmam*cos2sigmam))));
			distance = minorAxis*A*(Math.atan(sinsigma/cossigma)-deltasigma);
		}
		return distance;
	}
}
