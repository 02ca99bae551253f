package melderel.controller;

import java.util.Comparator;

/**
 * Trieda na komparáciu dvoch vektorov lsi
 * použitie pre triedenie v lsi vektore
 */
public class ComparatorOfSentenceLsi implements Comparator<SLsi>{
    /**
     * Orders SLsi by getLsiValue ascending; NaN values are equal to each other and smaller than
     * everything else.
     */
    @Override
    public int compare (SLsi s1, SLsi s2){
       //porovnavam podla lsi hodnoty      
       if(s1.getLsiValue()==s2.getLsiValue() || Double.isNaN(s1.getLsiValue()) && Double.isNaN(s2.getLsiValue())){
           return 0;
       }else if (s1.getLsiValue()>s2.getLsiValue() || Double.isNaN(s2.getLsiValue())){
           return 1;
       }else{
           return -1;
       }   //end if--else      
   }//end compare    
}//end ComparatorOfSentenceLsi
