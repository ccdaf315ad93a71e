package app.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class AlogExecutors {
    private static ExecutorService executor=null;

    public static ExecutorService getExecutor(){
        if(executor==null){
            synchronized (AlogExecutors.class){
                if(executor==null){
                    executor=new ThreadPoolExecutor(1,2,60, TimeUnit.SECONDS,new PriorityBlockingQueue<Runnable>(), new ThreadFactory()
                    {
                        final AtomicInteger counter=new AtomicInteger(0);
                        @Override
                        public Thread newThread(Runnable r) {
                            int threadNum=counter.getAndIncrement();
                            return new Thread(null,r,"ALOG_SA_"+threadNum);
                        }
                    });
                }
            }
        }
        return executor;
    }

}
