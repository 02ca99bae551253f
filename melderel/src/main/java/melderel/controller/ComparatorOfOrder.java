package melderel.controller;

import java.util.Comparator;

/**
 * Trieda na komparáciu dvoch vektorov lsi
 * použitie pre triedenie pre documentovém poradí
 */
public class ComparatorOfOrder implements Comparator<SLsi>{
    /**
     * Orders SLsi by getIndex ascending, which is the position the sentence had in the cluster, so
     * sorting restores original document order.
     */
    public int compare (SLsi s1, SLsi s2){
       //porovnavam podla indexu 
       if(s1.getIndex()==s2.getIndex()){
           return 0;
       }else if (s1.getIndex()>s2.getIndex()){
           return 1;
       }else{
           return -1;
       }   //end if--else      
   }//end compare    
}//end ComparatorOfOrder
